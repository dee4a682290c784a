package com.mb.picvisionlive.frame.http;

import com.mb.picvisionlive.business.biz.bean.Page;

/**
 * Server envelope: a status code, a message, the payload and, for paged lists, the page.
 */
public class Result<T> {
    private int status;
    private String msg;
    private T data;
    private Page page;

    /**
     * Status 1 is success. Any other status is an error code (2: token invalid, 3: third-party
     * account needs a phone number).
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
