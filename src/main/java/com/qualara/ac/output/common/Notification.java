/*
 * Collects a StatXML document's notification texts for an output to show.
 */
package com.qualara.ac.output.common;

import com.qualara.ac.output.xmldata.statxml.StatXML;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification texts of a StatXML document.
 */
public class Notification {
  private final List<String> notifications = new ArrayList<>();

  /**
   * Appends without clearing, so a second call on the same instance lists each text twice.
   */
  public void Extract(StatXML statXML) {
    notifications.addAll(statXML.getNotificationList());
  }

  public List<String> getNotifications() {
    return notifications;
  }
}
