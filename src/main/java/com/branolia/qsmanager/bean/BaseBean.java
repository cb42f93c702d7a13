package com.branolia.qsmanager.bean;

/**
 * Every API answer: status 1 is success, message explains any other status, result holds the
 * payload and totalPage the page count of a paged list.
 */
public class BaseBean<T> {

    private int status;
    private String message;
    private T result;
    private int totalPage;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
