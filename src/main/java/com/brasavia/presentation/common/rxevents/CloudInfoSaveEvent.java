package com.brasavia.presentation.common.rxevents;

/**
 * description：云同步信息保存
 */

public class CloudInfoSaveEvent {
}
