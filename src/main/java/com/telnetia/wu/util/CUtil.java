/*
 * Maps an action status code to a display message.
 */
package com.telnetia.wu.util;

import com.telnetia.commons.ActionStatus;
import com.telnetia.wu.S;

public class CUtil {

    public static final String actionStatusToString(int status) {
        // Codes are tested in the order written, and an unknown code yields an empty string; the
        // mission case uses literal English text.
        return status == ActionStatus.ERROR ? S.ERROR :
                status == ActionStatus.SUCCESS ? S.SUCCESS :
                        status == ActionStatus.NOT_ENOUGH_MONEY ? S.NOT_ENOUGH_MONEY :
                                status == ActionStatus.IMPOSSIBLE_UNDER_ATTACK ? S.ACTION_IMPOSSIBLE_UNDER_ATTACK :
                                        status == ActionStatus.IMPOSSIBLE_IN_MISSION ? "Action impossible in mission" : "";
    }

}
