/*
 * Holds one region-list response: a status code, a message and entries. Each entry carries a
 * region id, a parent id, names, a region number and a sort value. There is no constructor logic,
 * so every field keeps its Java default until its setter runs.
 */
package com.selletec.driver.enity;

import java.util.List;

//城市列表实体类
public class CityList
{

    private String info;
    private int state;
    /**
     * getList returns this list itself, not a copy, so changes a caller makes to the returned list
     * also show up in this object.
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

        private String fullName;
        private int parentId;
        private int regionId;
        private String regionName;
        /**
         * A String rather than an int, so leading zeros survive: "0571" stays four characters,
         * where an int would keep only 571.
         */
        private String regionNo;
        /**
         * Spelled as the server's JSON key, which Gson fills by name.
         */
        private int seqence;

        public void setFullName(String fullName)
        {
            this.fullName = fullName;
        }

        public void setParentId(int parentId)
        {
            this.parentId = parentId;
        }

        public void setRegionId(int regionId)
        {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName)
        {
            this.regionName = regionName;
        }

        public void setRegionNo(String regionNo)
        {
            this.regionNo = regionNo;
        }

        public void setSeqence(int seqence)
        {
            this.seqence = seqence;
        }

        public String getFullName()
        {
            return fullName;
        }

        public int getParentId()
        {
            return parentId;
        }

        public int getRegionId()
        {
            return regionId;
        }

        public String getRegionName()
        {
            return regionName;
        }

        public String getRegionNo()
        {
            return regionNo;
        }

        public int getSeqence()
        {
            return seqence;
        }
    }
}
