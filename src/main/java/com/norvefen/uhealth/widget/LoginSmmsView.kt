/*
 * Builds a looping frame animation from numbered mipmap images and plays it in the ivLooP image.
 * attachToLifecycle must run first, because it supplies the coroutine scope; until then addPid and
 * startAnimation do nothing. addPid loads the frames off the main thread, startAnimation then
 * shows and starts them, and stopAnimation discards them, so addPid has to run again before the
 * next start.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.coroutineScope
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.LayoutSmmsLoginBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginSmmsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    ) : RelativeLayout(context, attrs), LifecycleObserver {
    val binding = LayoutSmmsLoginBinding.inflate(LayoutInflater.from(context), this, true)

    val imageView by lazy { findViewById<ImageView>(R.id.ivLooP)!! }
    var animationDrawable: AnimationDrawable? = null
    private var viewScope: CoroutineScope? = null
    var i = 1
    fun addPid() {
        viewScope?.launch {
            // Frames are built only once; later calls reuse the drawable until stopAnimation sets
            // it back to null.
            if (animationDrawable == null) {
                animationDrawable = withContext(Dispatchers.IO) {
                    val frames = AnimationDrawable()
                    //添加一个遍历添加不同的图片资源动画

                    for (index in 6..<127) {
                        val id =
                            resources.getIdentifier("icon_ai${index}", "mipmap", context.packageName)
                        // A frame whose drawable comes back null is skipped rather than added.
                        ContextCompat.getDrawable(context, id)?.let { drawable1 ->
                            frames.addFrame(
                                drawable1,
                                40,
                            )
                        }
                    }
                    // Not one-shot, so the sequence repeats until stopAnimation is called.
                    frames.isOneShot = false
                    frames
                }
            }
        }
    }
   fun startAnimation() {
        viewScope?.launch {
            // Setting the image and starting the animation touch the view, so they run on the main
            // thread.
            withContext(Dispatchers.Main) {
                imageView.setImageDrawable(animationDrawable)
                animationDrawable?.start()
            }
        }
    }

   fun stopAnimation() {
        animationDrawable?.stop()
        // Dropping the reference frees the frames and forces addPid to reload them.
        animationDrawable = null
    }

    fun attachToLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)// 添加LifecycleObserver
        // The lifecycle scope is cancelled when the lifecycle is destroyed, which also cancels
        // pending loads.
        viewScope = lifecycle.coroutineScope
    }


}
