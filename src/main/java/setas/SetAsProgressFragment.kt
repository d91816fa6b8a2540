/*
 * Only inflates the layout and keeps its binding. Nothing here reads progress, so the bar, text
 * and button are updated by other code through binding.
 */
package setas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentSetAsProgressBinding

/**
 * Progress page of a set-as run: the bar and its percent text follow the progress values, and at
 * 100 the action button becomes the set-wallpaper button (lucky.ObserverDispatcher's last case
 * does the updates).
 */
class SetAsProgressFragment : Fragment() {

    /** Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException. */
    lateinit var binding: FragmentSetAsProgressBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSetAsProgressBinding.inflate(inflater, container, false)
        return binding.root
    }
}
