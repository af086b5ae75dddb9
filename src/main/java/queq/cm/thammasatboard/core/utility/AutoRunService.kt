/*
 * Accessibility service with empty handlers; isAccessibilityOn detects whether it is enabled by
 * matching its class name.
 */
package queq.cm.thammasatboard.core.utility

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

class AutoRunService : AccessibilityService() {
    override fun onAccessibilityEvent(event: AccessibilityEvent) {

    }

    override fun onInterrupt() {
    }
}
