/*
 * Profile record for one account, extending BaseModel. It holds identity strings, two verification
 * flags, numeric values (power, invite_coupon, wallet, pxb), two contact strings, three show_
 * visibility flags, two tag strings and a level. Every field is read and written through getters
 * and setters with no checks or derived values. toString covers only part of the fields.
 */
package com.lanbenor.future.model;

public class UserBean extends BaseModel {

    private String no;
    private String avatar;
    private String nickname;
    private String real_name;
    private String sex;
    private String sex_name;
    private String identity_no;
    /**
     * The two verify flags use getVerify_ getters rather than the is-prefixed form used for the
     * show_ flags.
     */
    private boolean verify_identity;
    private boolean verify_wechat;
    /**
     * power, invite_coupon and level are ints while wallet is a double and pxb is a float. Mixing
     * them in one expression widens the result to double or float.
     */
    private int invite_coupon;
    private int power;
    private String invite_code;
    private double wallet;
    /**
     * A float keeps about seven significant digits, so a large pxb value loses its fractional part
     * sooner than wallet would.
     */
    private float pxb;
    private String wechat;
    private String qq;
    /**
     * Three independent flags, and nothing ties show_grandparent to show_parent or show_children.
     */
    private boolean show_parent;
    private boolean show_children;
    private boolean show_grandparent;
    private String user_tag; //用户标签
    private String power_tag; //力量标签

    /**
     * An int here, while ProfitInfoBean stores its level as a String. It reads 0 until set.
     */
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUser_tag() {
        return user_tag;
    }

    public void setUser_tag(String user_tag) {
        this.user_tag = user_tag;
    }

    public String getPower_tag() {
        return power_tag;
    }

    public void setPower_tag(String power_tag) {
        this.power_tag = power_tag;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public boolean isShow_children() {
        return show_children;
    }

    public void setShow_children(boolean show_children) {
        this.show_children = show_children;
    }

    public boolean isShow_grandparent() {
        return show_grandparent;
    }

    public void setShow_grandparent(boolean show_grandparent) {
        this.show_grandparent = show_grandparent;
    }

    public boolean isShow_parent() {
        return show_parent;
    }

    public void setShow_parent(boolean show_parent) {
        this.show_parent = show_parent;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public float getPxb() {
        return pxb;
    }

    public void setPxb(float pxb) {
        this.pxb = pxb;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getIdentity_no() {
        return identity_no;
    }

    public void setIdentity_no(String identity_no) {
        this.identity_no = identity_no;
    }

    public int getInvite_coupon() {
        return invite_coupon;
    }

    public void setInvite_coupon(int invite_coupon) {
        this.invite_coupon = invite_coupon;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex_name() {
        return sex_name;
    }

    public void setSex_name(String sex_name) {
        this.sex_name = sex_name;
    }

    public boolean getVerify_identity() {
        return verify_identity;
    }

    public void setVerify_identity(boolean verify_identity) {
        this.verify_identity = verify_identity;
    }

    public boolean getVerify_wechat() {
        return verify_wechat;
    }

    public void setVerify_wechat(boolean verify_wechat) {
        this.verify_wechat = verify_wechat;
    }

    /**
     * Prints the first eleven declared fields, from no through power. wallet, pxb, the contact
     * strings, show_ flags, tags, level and the inherited fields are left out.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "no='" + no + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", real_name='" + real_name + '\'' +
                ", sex='" + sex + '\'' +
                ", sex_name='" + sex_name + '\'' +
                ", identity_no='" + identity_no + '\'' +
                ", verify_identity=" + verify_identity +
                ", verify_wechat=" + verify_wechat +
                ", invite_coupon=" + invite_coupon +
                ", power=" + power +
                '}';
    }
}
