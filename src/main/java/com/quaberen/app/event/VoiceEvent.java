/*
 * Holds one String, VoiceNum, set at construction or through its setter, with no validation.
 */
package com.quaberen.app.event;

public class VoiceEvent {

    String VoiceNum;

    public VoiceEvent(String VoiceNum) {
        this.VoiceNum = VoiceNum;
    }

    public String getVoiceNum() {
        return VoiceNum;
    }

    public void setVoiceNum(String voiceNum) {
        VoiceNum = voiceNum;
    }



}
