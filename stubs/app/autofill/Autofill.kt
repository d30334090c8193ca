// Stand-in for compose-ui's Autofill under an invented name: the autofill a view offers (its request and cancel calls are lost).
package app.autofill

interface Autofill
