/*
 * Holds both sides of one rescue: a rescuer and a seeker. Each side has the profile fields of
 * UserInfoBean plus its own comment. The two comment types carry different scores, so each side
 * nests its own CommentInfoBean class. Code must name RescuerInfoBean.CommentInfoBean or
 * SeekerInfoBean.CommentInfoBean to pick the right one.
 */
package cn.org.dalsaren.app.http.result;

/**
 * 一次救助双方的资料和评价（api/urgenthelpcomment/single）。commentInfo为空表示这一方还没有评价
 */
public class MyHelpCommentInfoResult extends BaseResult {

    /**
     * Stays null until setRescuerInfo is called, so readers must check it before reaching into its
     * fields; the same holds for seekerInfo.
     */
    private RescuerInfoBean rescuerInfo;
    private SeekerInfoBean seekerInfo;

    public RescuerInfoBean getRescuerInfo() {
        return rescuerInfo;
    }

    public void setRescuerInfo(RescuerInfoBean rescuerInfo) {
        this.rescuerInfo = rescuerInfo;
    }

    public SeekerInfoBean getSeekerInfo() {
        return seekerInfo;
    }

    public void setSeekerInfo(SeekerInfoBean seekerInfo) {
        this.seekerInfo = seekerInfo;
    }

    /**
     * 一方的资料
     */
    public static class UserInfoBean {
        private String photo;
        private String nickName;
        private String memberId;
        private String phone;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * 救助人，及其对求助人的评价（诚信度）
     */
    public static class RescuerInfoBean extends UserInfoBean {
        private CommentInfoBean commentInfo;

        public CommentInfoBean getCommentInfo() {
            return commentInfo;
        }

        public void setCommentInfo(CommentInfoBean commentInfo) {
            this.commentInfo = commentInfo;
        }

        /**
         * Separate from the seeker's class of the same simple name; besides the text it carries a
         * single score, sincerity.
         */
        public static class CommentInfoBean {
            private String content;
            /**
             * A primitive int reads as 0 when never set, so an unset sincerity and a score of 0
             * look the same; only the null check on commentInfo tells whether a comment exists.
             */
            private int sincerity;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getSincerity() {
                return sincerity;
            }

            public void setSincerity(int sincerity) {
                this.sincerity = sincerity;
            }
        }
    }

    /**
     * 求助人，及其对救助人的评价（救助能力、到达速度）
     */
    public static class SeekerInfoBean extends UserInfoBean {
        private CommentInfoBean commentInfo;

        public CommentInfoBean getCommentInfo() {
            return commentInfo;
        }

        public void setCommentInfo(CommentInfoBean commentInfo) {
            this.commentInfo = commentInfo;
        }

        /**
         * The seeker's version, with two scores, salvation and arrive, in place of the rescuer's
         * single sincerity score.
         */
        public static class CommentInfoBean {
            private String content;
            /**
             * Like sincerity, salvation and arrive read as 0 when unset, so test commentInfo for
             * null rather than a zero score to decide whether the seeker has rated.
             */
            private int salvation;
            private int arrive;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getSalvation() {
                return salvation;
            }

            public void setSalvation(int salvation) {
                this.salvation = salvation;
            }

            public int getArrive() {
                return arrive;
            }

            public void setArrive(int arrive) {
                this.arrive = arrive;
            }
        }
    }
}
