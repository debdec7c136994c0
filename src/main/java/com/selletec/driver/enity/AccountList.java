/*
 * Holds one response listing account payment records: a status code, a message and the records.
 * Each record is a PayListEntity with an amount, several ids, a time and type codes. Neither class
 * has constructor logic, so every field stays at its Java default (null, 0 or 0.0) until its
 * setter runs.
 */
package com.selletec.driver.enity;

import java.util.List;

public class AccountList
{

    private String info;
    private int state;
    /**
     * Null if never set, so callers that loop over getPayList must check for null before
     * iterating.
     */
    private List<PayListEntity> payList;

    public void setInfo(String info)
    {
        this.info = info;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setPayList(List<PayListEntity> payList)
    {
        this.payList = payList;
    }

    public String getInfo()
    {
        return info;
    }

    public int getState()
    {
        return state;
    }

    public List<PayListEntity> getPayList()
    {
        return payList;
    }

    /**
     * Static nested, so instances need no enclosing AccountList and can be built on their own.
     */
    public static class PayListEntity
    {

        private String account;
        private int billId;
        /**
         * Kept as a String, so sorting by it compares characters rather than times: "9:00" sorts
         * after "10:00" because '9' is greater than '1'.
         */
        private String createTime;
        private int mold;
        private String moldName;
        private double money;
        private int payId;
        private int type;
        private int userId;

        public void setAccount(String account)
        {
            this.account = account;
        }

        public void setBillId(int billId)
        {
            this.billId = billId;
        }

        public void setCreateTime(String createTime)
        {
            this.createTime = createTime;
        }

        public void setMold(int mold)
        {
            this.mold = mold;
        }

        public void setMoldName(String moldName)
        {
            this.moldName = moldName;
        }

        public void setMoney(double money)
        {
            this.money = money;
        }

        public void setPayId(int payId)
        {
            this.payId = payId;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        public void setUserId(int userId)
        {
            this.userId = userId;
        }

        public String getAccount()
        {
            return account;
        }

        public int getBillId()
        {
            return billId;
        }

        public String getCreateTime()
        {
            return createTime;
        }

        public int getMold()
        {
            return mold;
        }

        public String getMoldName()
        {
            return moldName;
        }

        public double getMoney()
        {
            return money;
        }

        public int getPayId()
        {
            return payId;
        }

        public int getType()
        {
            return type;
        }

        public int getUserId()
        {
            return userId;
        }
    }
}
