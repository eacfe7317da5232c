package com.seltenor.bargain.home.bean;

/**
 * One past draw of a goods item (往期揭晓).
 */
public class OldPulishBean {
    private int id; // period (goods) id
    private int qishu; // period
    private String username; // winner
    private String ip_city; // winner's city
    /**
     * Kept as a String, so the winning code is shown exactly as received.
     */
    private String q_user_code; // winning code
    /**
     * Milliseconds need a long; as an int they would overflow after about 24.8 days.
     */
    private long q_end_time; // draw time in ms
    private int gonumber; // winner's share count

    public int getId() {
        return id;
    }

    public int getQishu() {
        return qishu;
    }

    public String getUsername() {
        return username;
    }

    public String getIp_city() {
        return ip_city;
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
}
