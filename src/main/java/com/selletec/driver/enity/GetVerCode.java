/*
 * Holds one verification-code response: the code, a message, a session id and a status code, each
 * stored and read back without checks.
 */
package com.selletec.driver.enity;

/**
 * Holds code, info, sessionId and state.
 */
public class GetVerCode
{

    private String code;
    private String info;
    /**
     * Null until setSessionId runs, like the other String fields.
     */
    private String sessionId;
    private int state;

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public String getCode()
    {
        return code;
    }

    public String getInfo()
    {
        return info;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public int getState()
    {
        return state;
    }

}
