/*
 * Groups one-line static helpers, all named m and told apart only by parameter types, that each
 * make exactly one call or property access on the object passed in. They keep no state, so calls
 * need no order.
 */
package androidx.activity

import android.content.res.Configuration
import android.view.ViewOutlineProvider
import android.window.OnBackInvokedDispatcher
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.utils.widget.ImageFilterButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.utils.widget.MotionButton
import androidx.constraintlayout.utils.widget.MotionLabel
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.VirtualLayout

// Static forwarders to framework methods that are only present on newer API levels.
object `ComponentDialog$$ExternalSyntheticApiModelOutline0` {

  @JvmStatic
  fun m(dialog: ComponentDialog): OnBackInvokedDispatcher {
    return dialog.onBackInvokedDispatcher
  }

  /**
   * The write changes the caller's Configuration object in place, so any holder of that same
   * object sees the new colorMode.
   */
  @JvmStatic
  fun m(configuration: Configuration, colorMode: Int): Unit {
    configuration.colorMode = colorMode
  }

  /**
   * Makes the view rebuild its outline from its current outline provider.
   */
  @JvmStatic
  fun m(button: ImageFilterButton): Unit {
    button.invalidateOutline()
  }

  /**
   * The provider is nullable, and null is passed straight through to the view.
   */
  @JvmStatic
  fun m(button: ImageFilterButton, provider: ViewOutlineProvider?): Unit {
    button.outlineProvider = provider
  }

  /**
   * When true, drawing is clipped to the outline shape.
   */
  @JvmStatic
  fun m(button: ImageFilterButton, clipToOutline: Boolean): Unit {
    button.clipToOutline = clipToOutline
  }

  @JvmStatic
  fun m(view: ImageFilterView): Unit {
    view.invalidateOutline()
  }

  @JvmStatic
  fun m(view: ImageFilterView, provider: ViewOutlineProvider?): Unit {
    view.outlineProvider = provider
  }

  @JvmStatic
  fun m(view: ImageFilterView, clipToOutline: Boolean): Unit {
    view.clipToOutline = clipToOutline
  }

  /**
   * Reads the view's base elevation as a Float.
   */
  @JvmStatic
  fun m(layer: Layer): Float {
    return layer.elevation
  }

  @JvmStatic
  fun m(button: MotionButton): Unit {
    button.invalidateOutline()
  }

  @JvmStatic
  fun m(button: MotionButton, provider: ViewOutlineProvider?): Unit {
    button.outlineProvider = provider
  }

  @JvmStatic
  fun m(button: MotionButton, clipToOutline: Boolean): Unit {
    button.clipToOutline = clipToOutline
  }

  /**
   * Same outline steps as the button overloads, applied to a label.
   */
  @JvmStatic
  fun m(label: MotionLabel): Unit {
    label.invalidateOutline()
  }

  @JvmStatic
  fun m(label: MotionLabel, provider: ViewOutlineProvider?): Unit {
    label.outlineProvider = provider
  }

  @JvmStatic
  fun m(label: MotionLabel, clipToOutline: Boolean): Unit {
    label.clipToOutline = clipToOutline
  }

  @JvmStatic
  fun m(helper: ConstraintHelper): Float {
    return helper.elevation
  }

  /**
   * Overload resolution picks this overload only when the static type is VirtualLayout.
   */
  @JvmStatic
  fun m(layout: VirtualLayout): Float {
    return layout.elevation
  }
}
