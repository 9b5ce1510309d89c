// Stands in for the update service's listener (com.umeng.update.a_2), implemented by
// UpdateDismissListener.
package com.umeng.update;

public interface a_2 {
    void a(int status);
}
