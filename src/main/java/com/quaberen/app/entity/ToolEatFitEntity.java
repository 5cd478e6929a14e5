/*
 * Holds four independent message-and-status pairs, each grouped by a shared field prefix and
 * exposed only through plain getters and setters. No method checks or converts values. Messages
 * start as null and statuses as 0 until set.
 */
package com.quaberen.app.entity;

public class ToolEatFitEntity   {

    /**
     * The yf pair. Each message field is followed by its matching int status.
     */
    private String yf_message ;
    private int yf_status ;

    private String zyz_message ;
    private int zyz_status ;

    private String brq_message ;
    private int brq_status ;
    private String ye_message ;
    private int ye_status ;

    public String getYf_message() {
        return yf_message;
    }

    public void setYf_message(String yf_message) {
        this.yf_message = yf_message;
    }

    /**
     * Status is a raw int, and no range or meaning is checked here.
     */
    public int getYf_status() {
        return yf_status;
    }

    public void setYf_status(int yf_status) {
        this.yf_status = yf_status;
    }

    public String getZyz_message() {
        return zyz_message;
    }

    public void setZyz_message(String zyz_message) {
        this.zyz_message = zyz_message;
    }

    public int getZyz_status() {
        return zyz_status;
    }

    public void setZyz_status(int zyz_status) {
        this.zyz_status = zyz_status;
    }

    public String getBrq_message() {
        return brq_message;
    }

    public void setBrq_message(String brq_message) {
        this.brq_message = brq_message;
    }

    public int getBrq_status() {
        return brq_status;
    }

    public void setBrq_status(int brq_status) {
        this.brq_status = brq_status;
    }

    public String getYe_message() {
        return ye_message;
    }

    public void setYe_message(String ye_message) {
        this.ye_message = ye_message;
    }

    public int getYe_status() {
        return ye_status;
    }

    public void setYe_status(int ye_status) {
        this.ye_status = ye_status;
    }
}
