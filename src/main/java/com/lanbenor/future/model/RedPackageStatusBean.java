/*
 * Reports receive status for three red-package sources named level, pxb and task. Each source has
 * a boolean receive flag and a String package number, plus the ints dis_next_level and pxb_times
 * and a task finish flag. There are only getters and setters, and no logic links a flag to its
 * package number.
 */
package com.lanbenor.future.model;

public class RedPackageStatusBean {

    /**
     * can_level_receive : false
     * level_redPackage_no : 3
     * dis_next_level : 3939
     * can_pxb_receive : true
     * pxb_redPackage_no : 17
     * pxb_times : 0
     */

    private boolean can_level_receive;
    /**
     * Package numbers are Strings even though the sample shows 3 and 17, so compare them as text
     * or parse them first.
     */
    private String level_redPackage_no;
    private int dis_next_level;
    private boolean can_pxb_receive;
    private String pxb_redPackage_no;
    private int pxb_times;
    /**
     * The three task fields are not in the sample above. Unset booleans read false and
     * task_red_packageNo reads null.
     */
    private boolean is_task_finish;
    private boolean can_task_receive;
    private String task_red_packageNo;

    public boolean isCan_task_receive() {
        return can_task_receive;
    }

    public void setCan_task_receive(boolean can_task_receive) {
        this.can_task_receive = can_task_receive;
    }

    public String getTask_red_packageNo() {
        return task_red_packageNo;
    }

    public void setTask_red_packageNo(String task_red_packageNo) {
        this.task_red_packageNo = task_red_packageNo;
    }

    public boolean isCan_level_receive() {
        return can_level_receive;
    }

    public void setCan_level_receive(boolean can_level_receive) {
        this.can_level_receive = can_level_receive;
    }

    public String getLevel_redPackage_no() {
        return level_redPackage_no;
    }

    public void setLevel_redPackage_no(String level_redPackage_no) {
        this.level_redPackage_no = level_redPackage_no;
    }

    public int getDis_next_level() {
        return dis_next_level;
    }

    public void setDis_next_level(int dis_next_level) {
        this.dis_next_level = dis_next_level;
    }

    public boolean isCan_pxb_receive() {
        return can_pxb_receive;
    }

    public void setCan_pxb_receive(boolean can_pxb_receive) {
        this.can_pxb_receive = can_pxb_receive;
    }

    public String getPxb_redPackage_no() {
        return pxb_redPackage_no;
    }

    public void setPxb_redPackage_no(String pxb_redPackage_no) {
        this.pxb_redPackage_no = pxb_redPackage_no;
    }

    public int getPxb_times() {
        return pxb_times;
    }

    public void setPxb_times(int pxb_times) {
        this.pxb_times = pxb_times;
    }

    /**
     * The getter doubles the "is" prefix because the field name itself starts with is_.
     */
    public boolean isIs_task_finish() {
        return is_task_finish;
    }

    public void setIs_task_finish(boolean is_task_finish) {
        this.is_task_finish = is_task_finish;
    }
}
