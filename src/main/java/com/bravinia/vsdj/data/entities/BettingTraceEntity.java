/*
 * Holds one betting record, with its time, chosen option, odds, status, stake and winnings, and
 * formats the winnings for display.
 */
package com.bravinia.vsdj.data.entities;

import java.text.DecimalFormat;

public class BettingTraceEntity {

    private int create_time;
    private String option_name;
    private String odds;
    private String status;
    private String coin;
    private float win;

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    /**
     * A win of 0 or less, as stored before any value is set, shows as "-". Otherwise the value is
     * formatted to one decimal and cut before the point. For example, 7.4 gives "7.4", then "7",
     * and 12.96 rounds to "13.0", then "13". If the formatted text has no ".", substring throws,
     * the trace is printed and the plain float text, such as "7.4", is returned.
     */
    public String getWin() {
        if(this.win <= 0){
            return "-";
        }else{
            try{
                DecimalFormat df = new DecimalFormat("#######0.0");
                String win =  df.format(this.win);
                return win.substring(0, win.indexOf("."));
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return String.valueOf(this.win);
    }

    public void setWin(float win) {
        this.win = win;
    }
}
