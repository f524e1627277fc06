/*
 * Account manager callback that only reads the completed future's isDone flag, ignoring its
 * result.
 */
package accounts

import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.os.Bundle

class AccountFutureCallback : AccountManagerCallback<Bundle> {
    override fun run(obj: AccountManagerFuture<Bundle>) {
        obj.isDone
    }
}
