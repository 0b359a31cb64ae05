/*
 * Maps numeric result codes to named outcomes; fromCode does a linear search and returns null for
 * any number without a constant, such as 2.
 */
package com.tornelia.icedroidplus.core.model;

public enum ResultCode
 {
ACCOUNT_LOCKED (-1),
 SUCCESS (0),
 ERROR (1),
TAKE_ACTION (3);

    public int code;

    private ResultCode(int code)
    {
        this.code=code;
    }

    public static ResultCode fromCode(int code)
    {
        for (ResultCode result : ResultCode.values())
        {
            if (result.code==code)
            {
                return result;
            }
        }
        return null;
    }
}
