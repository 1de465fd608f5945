/*
 * Shows a list of answer choices followed by one extra submit row. Tapping a choice flips the
 * selected flag on the shared AnswerOptions objects themselves. In single-choice mode it first
 * clears every other choice. The submit row is highlighted while any choice is selected, and
 * tapping it hands the whole list, flags included, to the ItemListener.
 */
package com.evtetec.studios.dmr.view.surveys

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.model.dmrApi.AnswerOptions
import kotlinx.android.synthetic.main.item_answer.view.*

class QuestionRecyclerViewAdapter(
    private val mValues: List<AnswerOptions>,
    private val singleSubmitSurvey:Boolean,
    private val itemListener: ItemListener
    ) : RecyclerView.Adapter<QuestionRecyclerViewAdapter.QuestionViewHolder>() {

    /**
     * This listener is used by the list UI to delegate back up the view hierarchy
     */
    interface ItemListener {
        fun onSubmit(answers:List<AnswerOptions>)
    }

    // One extra row at the end for the submit button
    override fun getItemCount(): Int {
        return mValues.size+1
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {

        // Positions below mValues.size are answers and the position equal to it is the submit row;
        // for three answers, positions 0 to 2 are choices and 3 is submit.
        if(position != mValues.size) {
            val item = mValues[position]
            holder.mView.tv_answer_item.text = item.value
            holder.mView.tv_answer_item.isSelected = item.selected

            holder.mView.setOnClickListener {
                if(singleSubmitSurvey) {
                    // Clearing every flag before the toggle below leaves at most one answer
                    // selected, and notifyDataSetChanged redraws the rows that lost their
                    // highlight.
                    mValues.map {
                        it.selected = false
                    }
                    notifyDataSetChanged()
                }

                // The view is set before the flag is flipped so this row shows the new state at
                // once; refreshing the submit row then recomputes its highlight.
                holder.mView.tv_answer_item.isSelected = !item.selected
                item.selected = !item.selected
                notifyItemChanged(mValues.size)
            }
        } else {
            holder.mView.tv_answer_item.text = "Submit"
            // Highlighted when at least one answer is selected, so an empty selection shows a
            // plain submit row.
            holder.mView.tv_answer_item.isSelected = mValues.firstOrNull { it.selected } != null
            holder.mView.setOnClickListener {
                itemListener.onSubmit(mValues)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_answer, parent, false)
        return QuestionViewHolder(view)
    }

    inner class QuestionViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        override fun toString(): String {
            return ""
        }
    }
}
