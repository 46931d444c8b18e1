/*
 * Serializable record of an item's type and optional refresh flag, plus mutable per-item fields
 * that are set after construction.
 */
package unnamed

import com.norvefen.uhealth.viewModel.model.MsgBean
import java.io.Serializable

data class TagBean(
    var type: Int,
    var completeRefresh: Boolean?,
) : Serializable {
    /**
     * Only type and completeRefresh take part in the generated equals, hashCode, toString and
     * copy; this field and those below it do not.
     */
    var msgBean: MsgBean? = null
    var question: String = ""
    var flag: Int = -1
    var imageCheckState: Int = -1
    var pdfCheckState: Int = -1
    var voiceCheckState: Int = -1
    var singleMessageId: String = ""
    var evaluate: String = ""
    var documentCardSaveState: Int = 0
    var noLinkText: String = ""
    var fromHistory: Boolean = false// 来自 历史记录
}
