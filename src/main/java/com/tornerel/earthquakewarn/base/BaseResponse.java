/*
 * Wraps a single-value reply. isSuccess compares code with 200, and getData returns whatever
 * payload arrived, even when the call failed.
 */
package com.tornerel.earthquakewarn.base;

/**
 * 接口返回实体：{"code":200,"msg":"...","data":...}，code为200时成功
 */
public class BaseResponse<T> {

    private int code;//状态码
    private String msg;//提示信息
    private T data;//数据

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
