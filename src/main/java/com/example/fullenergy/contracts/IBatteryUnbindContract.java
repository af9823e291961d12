/*
 * Contract for asking to unbind a battery. The presenter sends a reason code with the battery id,
 * and the view only hears of success.
 */
package com.example.fullenergy.contracts;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * @desc: 申请解绑电池
 */

public interface IBatteryUnbindContract {
    interface IBatteryUnbindView extends BaseView {
        /**
         * Called only on success; the name is spelled as it stands and implementations must match
         * it.
         */
        void submitSucess();
    }

    abstract class IUnBatteryPresenter extends BasePresenter<IBatteryUnbindView> {
        // reason 1-4，4 为其他原因，otherReason 为其文字（1-3 为空）
        public abstract void unBindBar(int reason, String barId, String otherReason);
    }
}
