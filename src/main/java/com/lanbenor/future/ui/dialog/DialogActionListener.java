/*
 * Three callbacks that each dialog maps its own buttons onto, in its own way.
 */
package com.lanbenor.future.ui.dialog;

/**
 * 对话框事件监听器
 */
public interface DialogActionListener {

    void onPrimaryAction();

    void onTextResult(String text);

    void onSecondaryAction(String secondary);
}
