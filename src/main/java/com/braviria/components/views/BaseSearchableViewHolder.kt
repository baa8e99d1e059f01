package com.braviria.components.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.fenlevan.recyklerview.SelectableGenericViewHolder
import com.fenlevan.braviria.data.models.interfaces.Searchable

/*** Custom SelectableGenericViewHolder which does casting to searchable objects only ***/

abstract class BaseSearchableViewHolder<K : ViewBinding>(override val view: ViewGroup, override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> K) : SelectableGenericViewHolder<Searchable, K>(view, bindingInflater)
