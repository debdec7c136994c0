/*
 * Holds one response listing bank cards: a status code, a message and card entries. Each entry has
 * an account name, number and address, a holder name, an image address, a remark, ids, a creation
 * time and a local selection flag. Each getter returns exactly what its setter last stored, and
 * fields keep their Java defaults until then.
 */
package com.selletec.driver.enity;

import java.util.List;

//我的银行卡列表实体类
public class MyBankCardList
{

    private String info;
    private int state;
    /**
     * getList returns this list itself, not a copy, so removing a card from the returned list
     * changes this object too.
     */
    private List<ListEntity> list;

    public void setInfo(String info)
    {
        this.info = info;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setList(List<ListEntity> list)
    {
        this.list = list;
    }

    public String getInfo()
    {
        return info;
    }

    public int getState()
    {
        return state;
    }

    public List<ListEntity> getList()
    {
        return list;
    }

    public static class ListEntity
    {

        private String accountAddress;
        private String accountName;
        /**
         * A String, so long numbers keep every digit and any leading zeros. A 19-digit number
         * would not fit in an int, whose maximum has 10 digits.
         */
        private String accountNo;
        private int cardId;
        private String createTime;
        private String imageAddress;
        private String realName;
        private String remark;
        private int userId;
        /**
         * Starts false and changes only through setIsCheck. It lives on each entry, so entries
         * built anew start unselected.
         */
        private boolean isCheck;

        public boolean isCheck()
        {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck)
        {
            this.isCheck = isCheck;
        }

        public void setAccountAddress(String accountAddress)
        {
            this.accountAddress = accountAddress;
        }

        public void setAccountName(String accountName)
        {
            this.accountName = accountName;
        }

        public void setAccountNo(String accountNo)
        {
            this.accountNo = accountNo;
        }

        public void setCardId(int cardId)
        {
            this.cardId = cardId;
        }

        public void setCreateTime(String createTime)
        {
            this.createTime = createTime;
        }

        public void setImageAddress(String imageAddress)
        {
            this.imageAddress = imageAddress;
        }

        public void setRealName(String realName)
        {
            this.realName = realName;
        }

        public void setRemark(String remark)
        {
            this.remark = remark;
        }

        public void setUserId(int userId)
        {
            this.userId = userId;
        }

        public String getAccountAddress()
        {
            return accountAddress;
        }

        public String getAccountName()
        {
            return accountName;
        }

        public String getAccountNo()
        {
            return accountNo;
        }

        public int getCardId()
        {
            return cardId;
        }

        public String getCreateTime()
        {
            return createTime;
        }

        public String getImageAddress()
        {
            return imageAddress;
        }

        public String getRealName()
        {
            return realName;
        }

        public String getRemark()
        {
            return remark;
        }

        public int getUserId()
        {
            return userId;
        }
    }
}
