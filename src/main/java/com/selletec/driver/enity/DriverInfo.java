/*
 * Holds one response about a driver's registration record: a status code, a message and one
 * BusinessInfoEntity. The entity pairs text fields with matching ...Url fields for identity,
 * license, plate number and registration, and adds ids, times and a validate code. Every member is
 * a plain field with a getter and a setter and no checks, so any value, null included, is stored
 * and returned as given.
 */
package com.selletec.driver.enity;

public class DriverInfo
{

    /**
     * Null when never set, so getBusinessInfo can return null and callers must check it before
     * reading its fields.
     */
    private BusinessInfoEntity businessInfo;
    private String info;
    private int state;

    public void setBusinessInfo(BusinessInfoEntity businessInfo)
    {
        this.businessInfo = businessInfo;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public BusinessInfoEntity getBusinessInfo()
    {
        return businessInfo;
    }

    public String getInfo()
    {
        return info;
    }

    public int getState()
    {
        return state;
    }

    public static class BusinessInfoEntity
    {

        /**
         * backUrl has no matching text field, unlike the four pairs that follow it.
         */
        private String backUrl;
        /**
         * An id that was never set reads as 0, and callers cannot tell that apart from a real id
         * of 0 without other checks.
         */
        private int businessId;
        /**
         * createTime and validateTime are Strings, not dates, so comparing them compares
         * characters.
         */
        private String createTime;
        /**
         * Each text value here has a companion ...Url field that is set separately, so updating
         * one leaves the other as it was.
         */
        private String identity;
        private String identityUrl;
        private String license;
        private String licenseUrl;
        private String plateNumber;
        private String plateNumberUrl;
        private String registration;
        private String registrationUrl;
        private int userId;
        /**
         * validate is an int code and validateTime is a separate String. Neither setter touches
         * the other, so storing a new code does not refresh the time.
         */
        private int validate;
        private String validateTime;

        public void setBackUrl(String backUrl)
        {
            this.backUrl = backUrl;
        }

        public void setBusinessId(int businessId)
        {
            this.businessId = businessId;
        }

        public void setCreateTime(String createTime)
        {
            this.createTime = createTime;
        }

        public void setIdentity(String identity)
        {
            this.identity = identity;
        }

        public void setIdentityUrl(String identityUrl)
        {
            this.identityUrl = identityUrl;
        }

        public void setLicense(String license)
        {
            this.license = license;
        }

        public void setLicenseUrl(String licenseUrl)
        {
            this.licenseUrl = licenseUrl;
        }

        public void setPlateNumber(String plateNumber)
        {
            this.plateNumber = plateNumber;
        }

        public void setPlateNumberUrl(String plateNumberUrl)
        {
            this.plateNumberUrl = plateNumberUrl;
        }

        public void setRegistration(String registration)
        {
            this.registration = registration;
        }

        public void setRegistrationUrl(String registrationUrl)
        {
            this.registrationUrl = registrationUrl;
        }

        public void setUserId(int userId)
        {
            this.userId = userId;
        }

        public void setValidate(int validate)
        {
            this.validate = validate;
        }

        public void setValidateTime(String validateTime)
        {
            this.validateTime = validateTime;
        }

        public String getBackUrl()
        {
            return backUrl;
        }

        public int getBusinessId()
        {
            return businessId;
        }

        public String getCreateTime()
        {
            return createTime;
        }

        public String getIdentity()
        {
            return identity;
        }

        public String getIdentityUrl()
        {
            return identityUrl;
        }

        public String getLicense()
        {
            return license;
        }

        public String getLicenseUrl()
        {
            return licenseUrl;
        }

        public String getPlateNumber()
        {
            return plateNumber;
        }

        public String getPlateNumberUrl()
        {
            return plateNumberUrl;
        }

        public String getRegistration()
        {
            return registration;
        }

        public String getRegistrationUrl()
        {
            return registrationUrl;
        }

        public int getUserId()
        {
            return userId;
        }

        public int getValidate()
        {
            return validate;
        }

        public String getValidateTime()
        {
            return validateTime;
        }
    }
}
