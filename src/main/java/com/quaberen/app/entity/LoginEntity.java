package com.quaberen.app.entity;

/**
 * 登录、注册与用户信息接口的结果。code 0 means success, 4000/4003 an invalid token; the error
 * text comes in msg or message depending on the endpoint. file_url is the file host that goes
 * before every picture path.
 */
public class LoginEntity {

    private int code;
    private String msg;
    private String message;
    private String file_url;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public String getFile_url() {
        return file_url;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * 用户资料。birthmonth is 1-based; sex is -1, 0 or 1 as the server stores it.
     */
    public static class DataEntity {
        private String uid;
        private String username;
        private String nickname;
        private String mobile;
        private String email;
        private String signature;
        private String session_id;
        private int sex;
        private int birthyear;
        private int birthmonth;
        private int birthday;
        private PhotoEntity photo;
        private BabyEntity baby;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getSignature() {
            return signature;
        }

        public String getSession_id() {
            return session_id;
        }

        public int getSex() {
            return sex;
        }

        public int getBirthyear() {
            return birthyear;
        }

        public int getBirthmonth() {
            return birthmonth;
        }

        public int getBirthday() {
            return birthday;
        }

        public PhotoEntity getPhoto() {
            return photo;
        }

        public BabyEntity getBaby() {
            return baby;
        }

        /**
         * 用户头像，medium is the path of the medium-size picture.
         */
        public static class PhotoEntity {
            private String medium;

            public String getMedium() {
                return medium;
            }
        }

        /**
         * 宝宝/孕期状态。state picks the stage (2 孕期, 3 宝宝已出生); month is 1-based;
         * babyphoto holds an AvatarUploadEntity as JSON text, or "".
         */
        public static class BabyEntity {
            private int state;
            private int year;
            private int month;
            private int day;
            private String babyname;
            private int babysex;
            private String babyphoto;

            public int getState() {
                return state;
            }

            public int getYear() {
                return year;
            }

            public int getMonth() {
                return month;
            }

            public int getDay() {
                return day;
            }

            public String getBabyname() {
                return babyname;
            }

            public int getBabysex() {
                return babysex;
            }

            public String getBabyphoto() {
                return babyphoto;
            }
        }
    }
}
