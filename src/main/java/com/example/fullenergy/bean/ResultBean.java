package com.example.fullenergy.bean;

/**
 * The server's answer: code 100 is success, 300 asks for a new login, 350 means logged out.
 */
public class ResultBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
