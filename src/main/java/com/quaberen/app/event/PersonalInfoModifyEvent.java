package com.quaberen.app.event;

/**
 * 个人信息某一项改好了。type is the edited item (PersonalInfoModifyActivity.INFO_NICKNAME,
 * INFO_SIGNATURE or BABY_NAME) and content the new text.
 */
public class PersonalInfoModifyEvent {

    private int type;
    private String content;

    public PersonalInfoModifyEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
