/* Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer, not served by any registry): own code written from
 * this app's callers. The video id and STS credentials of a play request. */
package com.aliyun.vodplayer.media;

public class AliyunVidSts {

    private String vid;
    private String acId;
    private String akSceret;
    private String securityToken;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setAkSceret(String akSceret) {
        this.akSceret = akSceret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getVid() {
        return vid;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
