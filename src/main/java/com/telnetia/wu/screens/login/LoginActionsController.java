/*
 * Declares an empty public class with no fields or methods.
 */
package com.telnetia.wu.screens.login;

public class LoginActionsController
{

}
