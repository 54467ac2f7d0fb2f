/*
 * Renders question-and-answer rows whose answers expand or collapse when the title is tapped. The
 * open state is stored on each ProblemEntity, so every rebind restores the answer's visibility and
 * the arrow's selected state from it.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.ProblemEntity

class ProblemAdapter(
    var onClick: ((Int) -> Unit)
) : BaseQuickAdapter<ProblemEntity, BaseViewHolder>(R.layout.mine_problem_item) {
    override fun convert(holder: BaseViewHolder, item: ProblemEntity) {
        holder.setText(R.id.title, item.problem)
            .setText(R.id.content, item.answer)
            .setGone(R.id.content, !item.isOpen)
        val title = holder.getView<View>(R.id.title)
        val iv = holder.getView<View>(R.id.iv)
        val content = holder.getView<View>(R.id.content)
        iv.isSelected = item.isOpen
        // Toggles the answer and reports the clicked position
        title.setOnClickListener {
            // The entity's flag is flipped before any view changes, so a row that is recycled and
            // rebound later shows the same state.
            item.isOpen = !item.isOpen
            it.isSelected = item.isOpen
            content.visibility = if (item.isOpen) View.VISIBLE else View.GONE
            onClick.invoke(holder.adapterPosition)
        }
    }
}
