/*
 * Carries one page of a list reply: the page items, the total across all pages, a message and a
 * status code. isSuccess is true only for 200, so an unset code of 0 counts as failure.
 */
package com.tornerel.earthquakewarn.base;

import java.util.List;

/**
 * 分页列表返回实体：{"code":200,"msg":"...","data":[...],"total":N}，total为总条数，code为200时成功
 */
public class BaseListResponse<T> {

    private int code;//状态码
    private String msg;//提示信息
    private List<T> data;//当前页数据
    private int total;//总条数

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
