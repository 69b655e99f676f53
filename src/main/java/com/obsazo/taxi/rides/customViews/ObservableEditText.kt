/*
 * An edit text that republishes every key event reaching onKeyPreIme, before the input method
 * handles it, as an RxJava stream, and still lets the default handling run.
 */
package com.obsazo.taxi.rides.customViews

import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import io.reactivex.rxjava3.core.Observable

class ObservableEditText : AppCompatEditText {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
          : super(context, attrs, defStyleAttr)

  /**
   * PublishSubject keeps no history, so subscribers see only events emitted after they subscribe.
   */
  private val keyEvents = PublishSubject.create<KeyEvent>()

  fun getKeyEvents(): Observable<KeyEvent> {
    return keyEvents
  }

  override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
    keyEvents.onNext(event)
    return super.onKeyPreIme(keyCode, event)
  }
}
