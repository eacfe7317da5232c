package com.seltenor.bargain.home.bean;

/**
 * One entry of the latest-winners list on the home page.
 */
public class WinnerHomeBean {
    private String username; // winner's nickname
    private String title; // goods title
    /**
     * Period number of the won goods; 0 if the response lacks it.
     */
    private int qishu; // period

    public String getUsername() {
        return username;
    }

    public String getTitle() {
        return title;
    }

    public int getQishu() {
        return qishu;
    }
}
