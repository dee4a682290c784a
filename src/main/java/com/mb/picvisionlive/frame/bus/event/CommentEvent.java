/*
 * Bus event carrying a comments object of any type and a type string meant to hold one of the
 * three constants; the one-argument constructor leaves type null.
 */
package com.mb.picvisionlive.frame.bus.event;

public class CommentEvent {

    public static final String COMMENT_PATENT_LIST = "comment_parent_list";

    public static final String COMMENT_SON_LIST = "comment_son_list";

    public static final String COMMENT_SON = "comment_son";

    public Object comments;

    public String type;

    public CommentEvent(Object comments) {
        this.comments = comments;
    }

    public CommentEvent(Object comments, String type) {
        this.comments = comments;
        this.type = type;
    }
}
