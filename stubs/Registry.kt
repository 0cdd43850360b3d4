// Stand-in for the key-access token that SecretBytes.copyFrom demands.
package com.google.crypto.tink

class `Registry$1`
