package com.cydaro.keyboard;

public final class R {
  private R() {}
}
