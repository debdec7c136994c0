/*
 * Holds one complaint-type list response: a status code, a message and entries. Each entry has a
 * type, a type id, a type name, a creation time and a local selection flag. Fields keep their Java
 * defaults until their setters run.
 */
package com.selletec.driver.enity;

import java.util.List;

//投诉列表实体类
public class ComplainList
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

        private String createTime;
        /**
         * type and typeId are two independent ints with no link between them in this class, so
         * setting one leaves the other unchanged.
         */
        private int type;
        private int typeId;
        private String typeName;
        /**
         * Starts false and changes only through setIsCheck.
         */
        private boolean isCheck;

        public void setCreateTime(String createTime)
        {
            this.createTime = createTime;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        public void setTypeId(int typeId)
        {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName)
        {
            this.typeName = typeName;
        }

        public void setIsCheck(boolean isCheck)
        {
            this.isCheck = isCheck;
        }

        public String getCreateTime()
        {
            return createTime;
        }

        public int getType()
        {
            return type;
        }

        public int getTypeId()
        {
            return typeId;
        }

        public String getTypeName()
        {
            return typeName;
        }

        public boolean isCheck()
        {
            return isCheck;
        }
    }
}
