package queq.cm.thammasatboard.core.base.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Inflates [layoutId] into the parent's context and binds one item to it.
 */
abstract class BaseViewHolder<T>(parent: ViewGroup, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Called for each item this holder shows, so it must set every view it uses, since holders are
     * reused.
     */
    abstract fun bindView(item: T)
}
