/*
 * ErrorStatus pairs an ErrorCode with a message string and an optional exception. Integer codes
 * become instances through fromInt. An empty message can be filled in later from the error_array
 * string resource, indexed by the code's position in the enum.
 */
package com.jalrorio.magnetbasics;

import android.content.Context;
import android.content.res.Resources;

public class ErrorStatus {

    /**
     * The codes run from 0 to 27 in declaration order, so each code equals its ordinal().
     * loadMessage depends on this when it indexes error_array by ordinal, and so does any caller
     * that indexes values() with a raw code.
     */
    public enum ErrorCode {
        NoError(0),
        Cancelled(1),
        NoAuthentication(2),
        FileTooBig(3),
        NetworkError(4),
        CloudError(5),
        UnknownError(6),
        AccessForbidden(7),
        FileNotFound(8),
        InsufficientStorage(9),
        EmptyDirectory(10),
        NoFilesToTransfer(11),
        ProtocolError(12),
        GeneralError(13),
        TransferError(14),
        FileSystemError(15),
        ApplicationError(16),
        NotSupported(17),
        FileAlreadyExists(18),
        NotImplemented(19),
        InvalidOAuthToken(20),
        WriteError(21),
        InvalidInput(22),
        ResourceNotFound(23),
        ResourceAlreadyExists(24),
        ExpirationDateFormatError(25),
        LongNetworkDisconnect(26),
        NoCloudAccess(27);


        private int code;

        ErrorCode(int code)
        {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
        /**
         * Enum constants are shared singletons, so changing the code here changes it for every
         * ErrorStatus and for later fromInt lookups.
         */
        public void setCode(int aCode)
        {
            this.code = aCode;
        }
    }

    public String msg;
    public ErrorCode code;
    public Exception exception;

    public ErrorStatus(ErrorCode aCode)
    {
        code = aCode;
        msg = "";
        exception = null;
    }

    public ErrorStatus(ErrorCode aCode, String aMsg)
    {
        code = aCode;
        msg = aMsg;
        exception = null;
    }

    public ErrorStatus() {
        code = ErrorCode.NoError;
        msg = "";
        exception = null;
    }

    /**
     * Only a null or empty msg is replaced, so an explicit message always wins. error_array must
     * hold one entry per ErrorCode, in enum order.
     */
    public void loadMessage(Context context)
    {
        if ((msg == null) || (msg.length() <= 0)) {
            Resources res = context.getResources();
            String[] errorStrings = res.getStringArray(R.array.error_array);
            msg = errorStrings[code.ordinal()];
        };
    }

    public ErrorCode getCode() { return this.code; }

    /**
     * Linear search over the codes. For example, 8 gives FileNotFound. A number that matches no
     * code, such as 99, gives GeneralError, and msg stays empty.
     */
    public static com.jalrorio.magnetbasics.ErrorStatus fromInt(int i) {
        com.jalrorio.magnetbasics.ErrorStatus res = new com.jalrorio.magnetbasics.ErrorStatus();
        for (ErrorCode errorCode : ErrorCode.values()) {
            if (errorCode.getCode() == i) {
                res.code = errorCode;
                return res;
            }
        }
        res.code = ErrorCode.GeneralError;
        return res;
    }

    /**
     * Same lookup as fromInt(int), then fills msg from the resources.
     */
    public static com.jalrorio.magnetbasics.ErrorStatus fromInt(Context context, int i) {
        com.jalrorio.magnetbasics.ErrorStatus res = fromInt(i);
        res.loadMessage(context);
        return res;
    }
}
