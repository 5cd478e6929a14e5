package com.quaberen.app.model.event;

/**
 * 语音播放状态。code 1 tells every player to stop and reset; code 2 carries the remaining-time
 * text in value for the voice whose id is voiceId.
 */
public class MediaEvent {

    private int code;
    private String value;
    private String voiceId;

    public MediaEvent(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public MediaEvent(int code, String value, String voiceId) {
        this(code, value);
        this.voiceId = voiceId;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getVoiceId() {
        return voiceId;
    }
}
