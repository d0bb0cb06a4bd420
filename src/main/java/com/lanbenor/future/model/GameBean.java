/*
 * Pairs a type string with a list of GameInfoListBean.ListBean entries. Both fields are public,
 * and the two-argument constructor stores the given references as they are.
 */
package com.lanbenor.future.model;

import java.io.Serializable;
import java.util.List;

public class GameBean implements Serializable{
    public String type;
    public List<GameInfoListBean.ListBean> listBeans;
    public GameBean(){}
    public GameBean(String type, List<GameInfoListBean.ListBean> listBeans){
        this.type = type;
        this.listBeans = listBeans;
    }


}
