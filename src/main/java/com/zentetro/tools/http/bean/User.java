/*
 * User record holding identifiers, remaining and temporary time, award totals, last login, an
 * award flag, invite counters and a level. Every field is a wrapper type or Date, so any of them
 * is null until set. The four String setters trim their input and pass null through; the other
 * setters store values as given.
 */
package com.zentetro.tools.http.bean;

import java.util.Date;

/**
 * <pre>
 *     desc   : 用户实体类
 * </pre>
 */
public class User {
    private String userId;

    private String phoneId;

    private String googleId;

    private String inviteUserId;

    /**
     * Boxed Long that is null until set; unboxing it for arithmetic while null throws
     * NullPointerException.
     */
    private Long timeLeft;

    /**
     * Date is mutable and this class stores and returns the same reference, so later changes by
     * the caller show through.
     */
    private Date tempExpireTime;

    private Long tempTimeLeft;

    private Long awardTotalTime;

    private Date lastLoginTime;

    /**
     * Three states: null when unset, true or false; auto-unboxing a null here throws
     * NullPointerException.
     */
    private Boolean hasGoogleMarketAward;

    /**
     * Invite counts are Integers that start as null, not zero.
     */
    private Integer inviteCount;

    private Integer inviteSuccessCount;

    private Integer level;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        // Trimming strips leading and trailing whitespace, e.g. " u1 " is stored as "u1"; null is
        // kept as null instead of throwing.
        this.userId = userId == null ? null : userId.trim();
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId == null ? null : phoneId.trim();
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId == null ? null : googleId.trim();
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId == null ? null : inviteUserId.trim();
    }

    public Long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(Long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public Date getTempExpireTime() {
        return tempExpireTime;
    }

    public void setTempExpireTime(Date tempExpireTime) {
        this.tempExpireTime = tempExpireTime;
    }

    public Long getTempTimeLeft() {
        return tempTimeLeft;
    }

    public void setTempTimeLeft(Long tempTimeLeft) {
        this.tempTimeLeft = tempTimeLeft;
    }

    public Long getAwardTotalTime() {
        return awardTotalTime;
    }

    public void setAwardTotalTime(Long awardTotalTime) {
        this.awardTotalTime = awardTotalTime;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public Boolean getHasGoogleMarketAward() {
        return hasGoogleMarketAward;
    }

    public void setHasGoogleMarketAward(Boolean hasGoogleMarketAward) {
        this.hasGoogleMarketAward = hasGoogleMarketAward;
    }

    public Integer getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(Integer inviteCount) {
        this.inviteCount = inviteCount;
    }

    public Integer getInviteSuccessCount() {
        return inviteSuccessCount;
    }

    public void setInviteSuccessCount(Integer inviteSuccessCount) {
        this.inviteSuccessCount = inviteSuccessCount;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
