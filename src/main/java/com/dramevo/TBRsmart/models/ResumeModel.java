/*
 * Empty model type that declares no fields or methods.
 */
package com.dramevo.TBRsmart.models;

public class ResumeModel {
}
