// Stands in for the update service's listener (UmengDialogButtonListener), implemented by
// UpdateDismissListener.
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
