package io.github.domi04151309.home.activities

class `MainActivity$mainHelperInterface$1`
