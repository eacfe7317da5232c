package com.seltenor.bargain.user.bean;

/**
 * One period the user has won.
 */
public class WinBean {
    private int shopid; // period (goods) id
    private String thumb;
    private int qishu;
    private String title;
    private String q_user_code; // winning code
    /**
     * Milliseconds need a long; as an int they would overflow past about 24.8 days.
     */
    private long q_end_time; // draw time in ms
    private int gonumber;
    private String company; // express company
    private String company_code; // tracking number
    /**
     * Compared with 1; any other value means a show can't be posted for this period.
     */
    private int can_shaidan; // 1 when a show can still be posted

    public int getShopid() {
        return shopid;
    }

    public String getThumb() {
        return thumb;
    }

    public int getQishu() {
        return qishu;
    }

    public String getTitle() {
        return title;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public long getQ_end_time() {
        return q_end_time;
    }

    public int getGonumber() {
        return gonumber;
    }

    public String getCompany() {
        return company;
    }

    public String getCompany_code() {
        return company_code;
    }

    public int getCan_shaidan() {
        return can_shaidan;
    }
}
