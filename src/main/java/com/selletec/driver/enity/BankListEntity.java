/*
 * Holds one bank-list response: a status code, a message and a list of banks. Each bank has an id,
 * a name, an image address, a sort number and a local selection flag. There is no constructor
 * logic, so fields keep their Java defaults until set.
 */
package com.selletec.driver.enity;

import java.util.List;

//银行列表实体类
public class BankListEntity
{

    private String info;
    private int state;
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

        private int bankId;
        private String bankName;
        private String imageAddress;
        /**
         * seqence is an int, so ordering by it compares numbers and 2 comes before 10, where text
         * ordering would put "10" first.
         */
        private int seqence;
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

        public void setBankId(int bankId)
        {
            this.bankId = bankId;
        }

        public void setBankName(String bankName)
        {
            this.bankName = bankName;
        }

        public void setImageAddress(String imageAddress)
        {
            this.imageAddress = imageAddress;
        }

        public void setSeqence(int seqence)
        {
            this.seqence = seqence;
        }

        public int getBankId()
        {
            return bankId;
        }

        public String getBankName()
        {
            return bankName;
        }

        public String getImageAddress()
        {
            return imageAddress;
        }

        public int getSeqence()
        {
            return seqence;
        }
    }
}
