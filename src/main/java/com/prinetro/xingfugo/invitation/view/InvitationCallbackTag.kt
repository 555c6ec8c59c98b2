/*
 * A marker interface with no members.
 */
package com.prinetro.xingfugo.invitation.view

interface InvitationCallbackTag
